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

  public TaskStackBuilder(Context paramContext) {
    this.context = paramContext;
  }

  public static TaskStackBuilder create(Context paramContext) {
    return new TaskStackBuilder(paramContext);
  }

  public TaskStackBuilder addNextIntent(Intent paramIntent) {
    this.intents.add(paramIntent);
    return this;
  }

  /**
   * A SupportParentActivity intent takes precedence; NavUtils is used when the activity
   * does not implement it or returns null.
   */
  public TaskStackBuilder addParentStack(Activity paramActivity) {
    Intent localIntent = null;
    if ((paramActivity instanceof TaskStackBuilder.SupportParentActivity))
      localIntent = ((TaskStackBuilder.SupportParentActivity)paramActivity).getSupportParentActivityIntent();
    if (localIntent == null)
      localIntent = NavUtils.getParentActivityIntent(paramActivity);
    if (localIntent != null) {
      ComponentName localComponentName = localIntent.getComponent();
      if (localComponentName == null)
        localComponentName = localIntent.resolveActivity(this.context.getPackageManager());
      // Ancestors go in before the parent itself, so the stack reads from root toward this
      // activity.
      addAncestorStack(localComponentName);
      addNextIntent(localIntent);
    }
    return this;
  }

  public TaskStackBuilder addAncestorStack(ComponentName paramComponentName) {
    // Each parent found is inserted at this fixed index, pushing nearer ancestors after it, so the
    // result runs root first.
    int i = this.intents.size();
    try {
      Intent localIntent = NavUtils.getParentActivityIntent(this.context, paramComponentName);
      while (localIntent != null) {
        this.intents.add(i, localIntent);
        localIntent = NavUtils.getParentActivityIntent(this.context, localIntent.getComponent());
      }
      return this;
    } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
      // A component that cannot be found surfaces as IllegalArgumentException.
      throw new IllegalArgumentException(localNameNotFoundException);
    }
  }

  public void startActivities() {
    startActivitiesWithOptions(null);
  }

  public void startActivitiesWithOptions(Bundle paramBundle) {
    // At least one intent is required.
    if (this.intents.isEmpty())
      throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
    Intent[] arrayOfIntent = this.intents.toArray(new Intent[this.intents.size()]);
    // Flags go on a copy of the first intent, leaving the stored intent unchanged.
    arrayOfIntent[0] = new Intent(arrayOfIntent[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
    // If the batch start fails, only a copy of the last intent is launched, with an added flag.
    if (!ContextCompat.startActivities(this.context, arrayOfIntent, paramBundle)) {
      Intent localIntent = new Intent(arrayOfIntent[(arrayOfIntent.length - 1)]);
      localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(localIntent);
    }
  }

  @Override
  @Deprecated
  public Iterator<Intent> iterator() {
    // Iterates the live list, so removing through the iterator changes the stack.
    return this.intents.iterator();
  }

  public static abstract interface SupportParentActivity
  {
    public abstract Intent getSupportParentActivityIntent();
  }
}
