// Stand-in for the sign-in backend: issues action codes and answers action-code requests.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.UUID;

public class AuthApiClient {
    // Code to {operation, email}; an applied code is used up
    private final HashMap<String, String[]> codes = new HashMap<>();

    public synchronized String issueCode(String email, String operation) {
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[]{operation, email});
        return code;
    }

    public synchronized Task execute(AuthApiCall call) {
        ActionCodeCall request = (ActionCodeCall) call;
        String[] info = request.kind == 3 ? codes.remove(request.code) : codes.get(request.code);
        if (info == null) {
            return Tasks.forException(new StorageError("invalid-action-code", "The action code is invalid or has been used.", null));
        }
        return Tasks.forResult(request.kind == 1 ? info : request.kind == 2 ? info[1] : null);
    }
}
