/*
 * Collects an ordered list of intents that forms a back stack and then launches them together.
 * Callers add intents with addNextIntent, or with addParentStack, which uses addAncestorStack to
 * walk the declared parent chain first. startActivitiesWithOptions then starts the list as a new
 * task, with the first intent at the bottom and the last on top. The list is the only state, and
 * it keeps growing until the builder is discarded.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
  public final ArrayList<Intent> intents = new ArrayList<>();
  public final Context context;

  public TaskStackBuilder(Context context) {
    this.context = context;
  }

  public static TaskStackBuilder create(Context context) {
    return new TaskStackBuilder(context);
  }

  public TaskStackBuilder addNextIntent(Intent nextIntent) {
    this.intents.add(nextIntent);
    return this;
  }

  /**
   * A SupportParentActivity intent takes precedence; NavUtils is used when the activity
   * does not implement it or returns null.
   */
  public TaskStackBuilder addParentStack(Activity sourceActivity) {
    Intent parent = null;
    if ((sourceActivity instanceof TaskStackBuilder.SupportParentActivity))
      parent = ((TaskStackBuilder.SupportParentActivity)sourceActivity).getSupportParentActivityIntent();
    if (parent == null)
      parent = NavUtils.getParentActivityIntent(sourceActivity);
    if (parent != null) {
      ComponentName target = parent.getComponent();
      // When the parent intent has no explicit component, the package manager resolves one so that
      // its ancestors can be looked up.
      if (target == null)
        target = parent.resolveActivity(this.context.getPackageManager());
      // Ancestors go in before the parent itself, so the parent ends up above them on the stack.
      addAncestorStack(target);
      addNextIntent(parent);
    }
    return this;
  }

  public TaskStackBuilder addAncestorStack(ComponentName sourceActivityName) {
    // Every ancestor is inserted at the same index, so each farther ancestor pushes the nearer
    // ones up. For example, if C's parent is B and B's parent is A, B goes in at n and then A goes
    // in at n, giving [..., A, B].
    int insertAt = this.intents.size();
    try {
      Intent parent = NavUtils.getParentActivityIntent(this.context, sourceActivityName);
      while (parent != null) {
        this.intents.add(insertAt, parent);
        parent = NavUtils.getParentActivityIntent(this.context, parent.getComponent());
      }
      return this;
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown component name is rethrown as an unchecked IllegalArgumentException.
      throw new IllegalArgumentException(e);
    }
  }

  public void startActivities() {
    startActivitiesWithOptions(null);
  }

  public void startActivitiesWithOptions(Bundle options) {
    if (this.intents.isEmpty())
      throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    Intent[] intents = this.intents.toArray(new Intent[this.intents.size()]);
    // Only a copy of the bottom intent gets the new-task, clear-task and task-on-home flags, so
    // the intents stored in the builder are left unchanged.
    intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
    // When the batch start is not supported, only the topmost intent is launched. It gets NEW_TASK
    // so that it can be started from a non-activity context.
    if (!ContextCompat.startActivities(this.context, intents, options)) {
      Intent topIntent = new Intent(intents[(intents.length - 1)]);
      topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(topIntent);
    }
  }

  @Override
  @Deprecated
  public Iterator<Intent> iterator() {
    return this.intents.iterator();
  }

  public static abstract interface SupportParentActivity
  {
    public abstract Intent getSupportParentActivityIntent();
  }
}
