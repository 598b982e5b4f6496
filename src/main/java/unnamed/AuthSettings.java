/*
 * Mutable auth test settings: two verification switches plus a test phone number and SMS code.
 */
package unnamed;

public final class AuthSettings {
    public boolean appVerificationDisabled;
    public boolean forceRecaptchaFlow;
    public String testPhoneNumber;
    public String testSmsCode;
}
