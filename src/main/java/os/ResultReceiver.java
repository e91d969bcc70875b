package os;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Interface that can receive data resulting from an operation from another
 * process.  This is a simple class that provides the basic mechanisms
 * for sending data between two processes: a callback method in the interface,
 * and a Bundle of data that is passed with the callback.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    /**
     * True only for a receiver built in this process; one read from a Parcel is always remote.
     */
    final boolean isLocal;
    final Handler handler;

    IResultCallback receiver;

    /**
     * Deliver a result to this receiver.  Will call {@link #onReceiveResult},
     * always asynchronously if the receiver has supplied a Handler or
     * synchronously if not.
     *
     * @param resultCode Arbitrary result code to deliver, as defined by you.
     * @param resultData Any additional data provided by you.
     */
    public void send(int resultCode, Bundle resultData) {
        // A local receiver never goes through the binder: it posts to the handler when set,
        // otherwise calls back on the sender's thread.
        if (isLocal) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
            return;
        }

        // Remote delivery is best effort: with no binder nothing is sent, and a dead peer's
        // RemoteException is dropped.
        if (receiver != null) {
            try {
                receiver.onResult(resultCode, resultData);
            } catch (RemoteException ignored) {
            }
        }
    }

    /**
     * Override to receive results delivered to this object.
     *
     * @param resultCode Arbitrary result code delivered by the sender, as
     *                   defined by them.
     * @param resultData Any additional data provided by the sender.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("SyntheticAccessor")
    public void writeToParcel(Parcel out, int flags) {
        // Locked so concurrent writes share one stub; otherwise two binders could exist for the
        // same receiver.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverStub();
            }
            // Only the binder is written; handler and local state stay here, which is why the
            // parcel constructor sets them to null.
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    @SuppressWarnings("hiding")
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    /**
     * Creates a receiver in this process; results are posted to the handler when given,
     * otherwise delivered on the sender's thread.
     */
    public ResultReceiver(Handler handler) {
        isLocal = true;
        this.handler = handler;
    }

    ResultReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        // Wraps the binder so send() forwards results to the process that wrote the parcel.
        receiver = IResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Binder entry point in the owning process; delivery follows the same handler rule as local
     * sends.
     */
    class ResultReceiverStub extends IResultCallback.Stub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    /**
     * Keeps code and data so onReceiveResult runs later on the handler's thread.
     */
    class ResultRunnable implements Runnable {
        ResultRunnable(int resultCode, Bundle resultData) {
            what = resultCode;
            data = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(what, data);
        }

        final int what;
        final Bundle data;
    }
}
