/*
 * Retrofit call adapter factory that, for Flowable return types, wraps the next registered adapter
 * and moves delivery to the Android main thread. With the adapter order set in ApiClient, the next
 * adapter is RxJava2CallAdapterFactory with the io scheduler, so calls run on io and results
 * arrive on the main thread.
 */
package app.net2;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class RxCallAdapterFactory extends CallAdapter.Factory {
    /**
     * The scheduler argument is unused; the main thread is fixed in adapt.
     */
    public RxCallAdapterFactory(Scheduler scheduler) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines any return type other than Flowable.
        if (getRawType(returnType) != Flowable.class) {
            return null;
        }
        // nextCallAdapter skips this factory and asks only the factories registered after it.
        final CallAdapter<Object, ?> delegate = (CallAdapter<Object, ?>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Flowable observable = (Flowable) delegate.adapt(call);
                // 切换到主线程
                return observable.observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
            }
        };
    }
}
