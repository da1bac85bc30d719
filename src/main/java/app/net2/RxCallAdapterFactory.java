package app.net2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import q.r;

/**
 * Wraps the delegate's observable so that results are delivered on the main scheduler.
 */
public class RxCallAdapterFactory extends q.c.a {
    public RxCallAdapterFactory(j.b.k_2 scheduler) {
    }

    @Override
    public q.c<?, ?> a(Type returnType, Annotation[] annotations, q.p_2 retrofit) {
        // Returning null declines any return type other than j.b.b.
        if (r.h(returnType) != j.b.b.class) {
            return null;
        }
        // Passing this factory lets the lookup continue past it, so it never gets itself back as
        // the delegate.
        final q.c<Object, ?> delegate = (q.c<Object, ?>) retrofit.c(this, returnType, annotations);
        return new q.c<Object, Object>() {
            @Override
            public Type a() {
                return delegate.a();
            }

            @Override
            public Object b(q.b<Object> call) {
                j.b.b observable = (j.b.b) delegate.b(call);
                // 切换到主线程
                j.b.k_2 mainScheduler = j.b.m.a.a.a();
                int bufferSize = j.b.b.a;
                j.b.q.b.b.a(mainScheduler, "scheduler is null");
                j.b.q.b.b.b(bufferSize, "bufferSize");
                return new j.b.q.e.a.c<>(observable, mainScheduler, false, bufferSize);
            }
        };
    }
}
