// Stand-in for the Play Integrity token request and the service's answer, under its shrunk name:
// a request hash over 500 characters is refused, else the token is Base64 of project:session:hash.
package C1;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class h_2 {
    private final TaskCompletionSource<Object> completionSource;
    private final q request;
    private final long cloudProjectNumber;
    private final long warmUpSession;

    public h_2(k_2 service, TaskCompletionSource<Object> completionSource, q request, long cloudProjectNumber, long warmUpSession,
            TaskCompletionSource<Object> callSource) {
        this.completionSource = completionSource;
        this.request = request;
        this.cloudProjectNumber = cloudProjectNumber;
        this.warmUpSession = warmUpSession;
    }

    public void a() {
        if (request.a.length() > 500) {
            throw new IllegalArgumentException("Request hash is longer than 500 characters");
        }
        String claims = cloudProjectNumber + ":" + warmUpSession + ":" + request.a;
        completionSource.setResult(new m_2(Base64.getEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8))));
    }
}
