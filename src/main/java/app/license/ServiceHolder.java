package app.license;

import service.ServiceState;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE;

    public ServiceState service;

    /**
     * Returns the ServiceState created at class initialization. The field is public and may have
     * been replaced.
     */
    public static ServiceState getService() {
        ServiceHolder h = ServiceHolder.INSTANCE;
        ServiceState s = h.service;
        return  s;
    }

    static {
        ServiceHolder h1 = new ServiceHolder();
        h1.service = new ServiceState();
        INSTANCE = h1;
    }
}
