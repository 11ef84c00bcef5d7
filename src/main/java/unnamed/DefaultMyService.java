/*
 * Concrete binder for the remote service: getToken always returns one fixed string, and
 * computeResult returns the larger of its two ints.
 */
package unnamed;

import com.tools.service.SimpleService;

public final class DefaultMyService extends MyServiceStub {
    final SimpleService service;

    public DefaultMyService(SimpleService service) {
        this.service = service;
    }

    @Override
    public final String getToken() {
        return "AndroidServiceImpl...";
    }

    @Override
    public final int computeResult(int intValue1, int intValue2) {
        // For example, (3, 7) gives 7 and (5, 5) gives 5.
        return (intValue1 < intValue2) ? intValue2 : intValue1;
    }
}
