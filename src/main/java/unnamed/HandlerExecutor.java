/*
 * An Executor that runs each command by posting it to the given Handler, so commands run later, in
 * posting order, on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {
    final ExecutorDelivery delivery;
    final Handler handler;

    HandlerExecutor(ExecutorDelivery delivery, Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    @Override public void execute(Runnable command) {
        handler.post(command);
    }
}
