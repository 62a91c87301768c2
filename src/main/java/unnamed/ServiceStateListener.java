/*
 * On each state change, when the new state is binding it calls q on the owner's m result with
 * a(owner) and 60000, otherwise D with a(owner).
 */
package unnamed;

import com.xiaomi.push.service.q;

public class ServiceStateListener implements q.b.a {

    public final q.b owner;

    public ServiceStateListener(q.b owner) {
        this.owner = owner;
    }

    @Override // com.xiaomi.push.service.q$b$a
    public void a(q.c_2 state, q.c_2 newState, int reason) {
        if (newState == q.c_2.binding) {
            q.b.m(owner).q(q.b.a(owner), 60000L);
        } else {
            q.b.m(owner).D(q.b.a(owner));
        }
    }
}
