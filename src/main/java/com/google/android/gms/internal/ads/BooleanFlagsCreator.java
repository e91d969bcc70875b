/*
 * Parcelable creator that rebuilds BooleanFlags from a safe-parcel stream of field headers. Field
 * ids 2, 3 and 4 each hold one boolean, and any other id is skipped. Fields absent from the parcel
 * stay false.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanFlagsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new BooleanFlags[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, which bounds the field loop.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        boolean disabled = false;
        boolean thirdFlag = false;
        boolean firstFlag = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                firstFlag = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId == 3) {
                disabled = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 4) {
                // Unknown ids are skipped so that parcels written with extra fields still read
                // correctly.
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                thirdFlag = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field order 2, 3, 4.
        return new BooleanFlags(firstFlag, disabled, thirdFlag);
    }
}
