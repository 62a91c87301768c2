/*
 * Job that clears peer.a.r, logging the chid, only while r still refers to this job's own peer.b_3
 * object.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class ClearPeerJob extends XMPushService.i
{
  public final com.xiaomi.push.service.q.b.c_2 peer;

  public ClearPeerJob(com.xiaomi.push.service.q.b.c_2 param, int jobType)
  {
    super(jobType);
    this.peer = param;
  }
  @Override
  public void a()
  {
    if (this.peer.b_3 == this.peer.a.r)
    {
      LogUtil.log(new StringBuilder().append("clean peer, chid = ").append(this.peer.a.h).toString());
      this.peer.a.r = null;
    }
  }
  
  @Override
  public String b()
  {
    return "clear peer job";
  }
}
