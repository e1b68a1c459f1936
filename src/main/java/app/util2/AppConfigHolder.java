/*
 * Process-wide static holder for the login, extension and customer-service configuration objects,
 * read and replaced through plain getters and setters with no synchronization or persistence.
 */
package app.util2;

import bridato.metro.xian.data.CustomerService;
import bridato.metro.xian.data.ExtendConfig;
import bridato.metro.xian.data.LoginConfig;

public final class AppConfigHolder {
    /**
     * Null until setLoginConfig is called; extendConfig likewise stays null until its setter runs.
     */
    public static LoginConfig loginConfig;

    public static ExtendConfig extendConfig;

    /**
     * Starts as a CustomerService with both fields null, so readers get a non-null object unless
     * null is set later.
     */
    public static CustomerService customerService = new CustomerService((String) null, (String) null);

    public static final LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public static final void setLoginConfig(LoginConfig config) {
        loginConfig = config;
    }

    public static final ExtendConfig getExtendConfig() {
        return extendConfig;
    }

    public static final void setExtendConfig(ExtendConfig config) {
        extendConfig = config;
    }

    public static final CustomerService getCustomerService() {
        return customerService;
    }

    public static final void setCustomerService(CustomerService service) {
        customerService = service;
    }
}
