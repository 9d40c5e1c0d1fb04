package me.jessyan.art.mvp;

/**
 * Stand-in for MVPArt's presenter interface (MVPArt is not served here).
 */
public interface IPresenter {
    void onDestroy();
}
