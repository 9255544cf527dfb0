/*
 * Routes each RxJava response to onSuccess or onFailure, based on the success flag and error
 * object of the BaseResultEntity it carries, and turns transport errors into onFailure as well.
 * When the server reports code 10003 and the top activity is neither the login nor the splash
 * screen, it opens LoginActivity and clears the tracked activities through AppManager. In that
 * case onFailure is skipped. Subclasses implement only the two abstract callbacks; the subscribe
 * and complete hooks do nothing.
 */
package app.api;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bratetra.chzx.LifeApplication;
import com.bratetra.chzx.bean.BaseResultEntity;
import com.bratetra.chzx.page.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.device.AppManager;

public abstract class ApiObserver<T extends BaseResultEntity> implements Observer {

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(@NonNull Object t) {
        // The cast assumes every emitted item is a BaseResultEntity; any other type throws
        // ClassCastException inside onNext.
        BaseResultEntity baseResultEntity = (BaseResultEntity) t;
        if (1 == baseResultEntity.getSuccess()) {
            onSuccess((T) t);
        } else if (null != baseResultEntity.getError()) {
            // "10003": the login has expired, go back to the login page unless already there or on the splash
            if (!TextUtils.isEmpty(baseResultEntity.getError().getCode()) && baseResultEntity.getError().getCode().equals("10003")) {
                if (AppManager.activityManager == null) {
                    AppManager.activityManager = (ActivityManager) LifeApplication.instance.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
                }
                // Only one running task is requested, so the first entry is read, and its top
                // activity's class name decides whether to redirect.
                ComponentName componentName = AppManager.activityManager.getRunningTasks(1).get(0).topActivity;
                boolean isInLogin = componentName.getClassName().contains("LoginActivity");
                boolean isInTT = componentName.getClassName().contains("GroMoreSplashActivity");
                if (!(isInLogin || isInTT)) {
                    Intent i = new Intent(LifeApplication.instance.getBaseContext(), LoginActivity.class);
                    // NEW_TASK is required because the launch uses the application's base context,
                    // not an activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LifeApplication.instance.getBaseContext().startActivity(i);
                    AppManager.clearAll();
                    return;
                }
            }
            onFailure(baseResultEntity.getError().getCode(), baseResultEntity.getError().getMessage());
        } else {
            // The response has neither the success flag nor an error object, so subclasses receive
            // a null code and a null message.
            onFailure(null, null);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The throwable's message goes into the code slot, and a fixed network-error text goes
        // into the message slot.
        onFailure(e.getMessage(), "网络错误");
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String code, String message);

}
