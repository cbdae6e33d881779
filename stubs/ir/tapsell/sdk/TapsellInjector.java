// Stand-in for the Tapsell SDK's injector: every instance hands out the one shared service.
package ir.tapsell.sdk;

public class TapsellInjector {
    private static final DirectCommunicationService SERVICE = new DirectCommunicationService();

    public DirectCommunicationService getDirectCommunicationService() {
        return SERVICE;
    }
}
