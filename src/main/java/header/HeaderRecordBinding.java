package header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.tun.recoderprivate.R;

public final class HeaderRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHeaderIcon;

    @NonNull
    public final TextView tvHeaderStatus;

    @NonNull
    public final TextView tvHeaderTimer;

    @NonNull
    public final TextView tvHeaderTitle;

    private HeaderRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeaderIcon,
            @NonNull TextView tvHeaderStatus, @NonNull TextView tvHeaderTimer,
            @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.ivHeaderIcon = ivHeaderIcon;
        this.tvHeaderStatus = tvHeaderStatus;
        this.tvHeaderTimer = tvHeaderTimer;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Clears the recording status and timer shown in the header.
     */
    public void reset() {
        tvHeaderStatus.setText(R.string.header_status_idle);
        tvHeaderTimer.setText(R.string.rp_zero);
    }

    @NonNull
    public static HeaderRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_header_icon;
            ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
                break missingId;
            }

            id = R.id.tv_header_status;
            TextView tvHeaderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderStatus == null) {
                break missingId;
            }

            id = R.id.tv_header_timer;
            TextView tvHeaderTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTimer == null) {
                break missingId;
            }

            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            return new HeaderRecordBinding((LinearLayout) rootView, ivHeaderIcon, tvHeaderStatus,
                    tvHeaderTimer, tvHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
