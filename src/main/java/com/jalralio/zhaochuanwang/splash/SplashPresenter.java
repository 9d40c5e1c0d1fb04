/*
 * Runs the splash countdown with RxJava and reports it by rewriting and resending one Message:
 * code 0 on subscribe, code 1 with each second's remaining value, and code 2 from toMain on
 * completion. addDispose registers the subscription.
 */
package com.jalralio.zhaochuanwang.splash;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;

/**
 * <pre>
 *     desc    : 闪屏 Presenter
 * </pre>
 */
public class SplashPresenter extends BasePresenter {

    public SplashPresenter(Activity activity) {

    }

    /**
     * 展示图片
     */
    public void showImage(int time, Message msg, boolean isShow) {
        addDispose(countDown(time).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // obj is set only when isShow is true, and here it takes the unclamped time
                // argument.
                msg.what = 0;
                if (isShow) {
                    msg.obj = time;
                }
                msg.handleMessageToTargetUnrecycle();
            }
        }).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                msg.what = 1;
                if (isShow) {
                    msg.obj = value;
                }
                msg.handleMessageToTargetUnrecycle();
            }

            // Errors are ignored, so toMain is not reached after one.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                toMain(msg);
            }
        }));
    }

    /**
     * 计时器
     */
    private Observable<Integer> countDown(int time) {
        // A negative duration becomes 0, giving a single emission of 0 before completion.
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        // With time 5, interval emits 0, 1, 2 and onward on main-thread observers, map turns them
        // into 5, 4 down to 0, and take(6) stops after 0, so completion comes about five seconds
        // after subscribing.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(time + 1);
    }

    public void toMain(Message message) {
        message.what = 2;
        message.handleMessageToTarget();
    }
}
