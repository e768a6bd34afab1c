package gameserver;

import org.junit.rules.ExternalResource;

/**
 * Starts the SDK server stand-in for a test and points the SDK at it through the system property
 * ApiClient reads; stops it and clears the property afterwards.
 */
public class ServerRule extends ExternalResource {
    public static final String API_URL_PROPERTY = "shunbdy.sdk.api.url";

    private final SdkServerStub server = new SdkServerStub();

    @Override
    protected void before() throws Throwable {
        System.setProperty(API_URL_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared after stopping, so a later test without the rule does not reach a server that is
        // no longer running.
        System.clearProperty(API_URL_PROPERTY);
    }

    public SdkServerStub server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
