/*
 * Handler tied to a SimpleService: it logs codes 1 and 2 under the service's tag, ignores all
 * other codes, and then passes every message on to Handler's default handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tools.service.SimpleService;

public final class ServiceMessageHandler extends Handler {
    final SimpleService service;

    /**
     * The implicit no-argument Handler constructor binds to the looper of the thread that builds
     * this handler.
     */
    public ServiceMessageHandler(SimpleService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Logger.debug(SimpleService.getTag(), "what == Msg_Read_Queue");
                break;
            }
            case 2: {
                Logger.debug(SimpleService.getTag(), "what == Msg_Read_Queue2");
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
