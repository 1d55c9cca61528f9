package microsoft.aspnet.signalr.client;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ASP.NET SignalR Java client (stubs/): the result of a start or an invoke,
 * completed once by the client's worker thread.
 */
public class SignalRFuture<V> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile V result;
    private volatile Throwable error;

    public void setResult(V value) {
        if (done.getCount() > 0) {
            result = value;
            done.countDown();
        }
    }

    public void triggerError(Throwable throwable) {
        if (done.getCount() > 0) {
            error = throwable;
            done.countDown();
        }
    }

    public V get() throws InterruptedException, ExecutionException {
        done.await();
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
