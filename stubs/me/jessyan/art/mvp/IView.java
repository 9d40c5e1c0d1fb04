package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

/**
 * Stand-in for MVPArt's view interface (MVPArt is not served here).
 */
public interface IView {
    void handleMessage(@NonNull Message message);

    void showMessage(@NonNull String message);
}
