/*
 * Holds one untyped target object whose runtime type is set by the constructor used, and each
 * method casts target to the type it needs. Only the methods that match that constructor can run;
 * the others fail with a ClassCastException. Method c copies an InputStream into a file, using a
 * 65536-byte array taken from target and handed back to it afterwards. Method d passes a Resources
 * target on to p2.d_2.d. The UI setters write a flag on a UiSettingsDelegate target and then post
 * a message code to its handler.
 */
package app.report;

import android.content.res.Resources;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class FileStreamEncoder implements g2.d_2, u2.d_2 {
    /**
     * Lazily created by getInstance; it is public and non-final, so other code can also replace
     * it.
     */
    public static FileStreamEncoder instance;
    public Object target;

    public FileStreamEncoder(Object target) {
        this.target = target;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The argument 0 selects
     * the int constructor's default branch, so the shared instance holds a fixed string.
     */
    public static synchronized FileStreamEncoder getInstance() {
        if (instance == null) {
            instance = new FileStreamEncoder(0);
        }
        return instance;
    }

    // The held object depends on the requested kind.
    public FileStreamEncoder(int kind) {
        // Kinds 1, 6 and 8 get empty collections, and 7 matches the no-argument constructor. Any
        // other value, including 0, stores a constant string.
        switch (kind) {
            case 1:
                this.target = new ArrayDeque<>();
                break;
            case 6:
                this.target = new ArrayList<>();
                break;
            case 7:
                initPool();
                break;
            case 8:
                this.target = new LinkedHashSet<>();
                break;
            default:
                this.target = "http://tm.amap.com";
                break;
        }
    }

    public FileStreamEncoder(Resources resources) {
        this.target = resources;
    }

    public FileStreamEncoder() {
        initPool();
    }

    private void initPool() {
        this.target = new n9.i_2(m9.d_2.i);
    }

    @Override // g2.d_2
    public boolean c(Object data, File file, g2.h_2 options) {
        InputStream input = (InputStream) data;
        byte[] buffer = ((j2.b_2) this.target).d(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed flush or close count as failure. The second
            // close only repeats it, and its exception is ignored.
            os.close();
            success = true;
            try {
                os.close();
            } catch (IOException e) {
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable t) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            ((j2.b_2) this.target).c(buffer);
            throw t;
        }
        ((j2.b_2) this.target).c(buffer);
        return success;
    }

    @Override // u2.d_2
    public i2.x d(i2.x resource, g2.h_2 options) {
        // Needs target to be the Resources given to the Resources constructor.
        return p2.d_2.d((Resources) this.target, resource);
    }

    public void setLocationButtonEnabled(boolean enabled) {
        try {
            // Declares the RemoteException that the delegate interface may throw.
            if (false) {
                throw (RemoteException) null;
            }
            // The flag is set before the message is posted, so the handler reads the new value
            // when it handles code 3.
            UiSettingsDelegate state = (UiSettingsDelegate) this.target;
            state.myLocationButtonEnabled = enabled;
            state.handler.obtainMessage(3).sendToTarget();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "UiSettings", "setMyLocationButtonEnabled");
            e.printStackTrace();
        }
    }

    public void enableScaleControls() {
        try {
            // Declares the RemoteException that the delegate interface may throw.
            if (false) {
                throw (RemoteException) null;
            }
            UiSettingsDelegate state = (UiSettingsDelegate) this.target;
            // Always enables; message code 1 tells the handler that scale controls changed.
            state.scaleControlsEnabled = true;
            state.handler.obtainMessage(1).sendToTarget();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "UiSettings", "setScaleControlsEnabled");
            e.printStackTrace();
        }
    }

    public void enableZoomControls() {
        try {
            // Declares the RemoteException that the delegate interface may throw.
            if (false) {
                throw (RemoteException) null;
            }
            UiSettingsDelegate state = (UiSettingsDelegate) this.target;
            // Always enables; message code 0 marks a zoom-control change.
            state.zoomControlsEnabled = true;
            state.handler.obtainMessage(0).sendToTarget();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "UiSettings", "setZoomControlsEnabled");
            e.printStackTrace();
        }
    }
}
