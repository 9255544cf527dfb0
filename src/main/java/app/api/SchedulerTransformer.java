package app.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer implements ObservableTransformer {

    public SchedulerTransformer(ApiClient client) {
    }

    /**
     * Applies a function to the upstream {@link Observable} and returns an {@link ObservableSource} with
     * optional generic type of the downstream
     *
     * @param upstream the upstream {@code Observable} instance
     * @return the transformed ObservableSource instance
     */
    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
