/*
 * Carries one action-code request to the sign-in backend: the operation number, the code itself
 * and an optional tenant, with the target app attached through the base class.
 */
package unnamed;

// kind 3 applies an action code, 1 checks it, 2 verifies a password-reset code
public final class ActionCodeCall extends AuthApiCall {
    public final int kind;
    public final String code;
    public final String tenantId;

    public ActionCodeCall(int kind, String code, String tenantId) {
        this.kind = kind;
        this.code = code;
        this.tenantId = tenantId;
    }
}
