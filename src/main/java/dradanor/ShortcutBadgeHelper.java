/*
 * Delivers a launcher-badge intent as broadcasts to each receiver the package manager resolves for
 * it. applyBadge is the entry point and calls sendToReceivers. sendToReceivers finds receivers
 * through getReceivers and throws ShortcutBadgeException when none match.
 */
package dradanor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public class ShortcutBadgeHelper {

    public static List<ResolveInfo> getReceivers(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();

        final List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
        // A null result becomes an empty list, so callers can check the size without a null test.
        if (receivers != null) {
            return receivers;
        }

        return Collections.emptyList();
    }

    public static void applyBadge(Context context, Intent intent) throws ShortcutBadgeException {
        boolean succeed = false;

        // On Android O and above, try the badge-count action first and fall back to the original intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The action is changed on a copy, so the caller's intent keeps its own action for the
            // fallback send.
            Intent i = new Intent(intent);
            i.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendToReceivers(context, i);
                succeed = true;
            } catch (ShortcutBadgeException e) {
            }
        }

        if (!succeed) {
            sendToReceivers(context, intent);
        }
    }

    public static void sendToReceivers(Context context, Intent intent) throws ShortcutBadgeException {
        final List<ResolveInfo> receivers = getReceivers(context, intent);
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }
        // Each receiver gets its own copy with that receiver's package set on it. Null entries are
        // skipped.
        for (ResolveInfo info : receivers) {
            final Intent sendIntent = new Intent(intent);
            if (info != null) {
                sendIntent.setPackage(info.resolvePackageName);
                context.sendBroadcast(sendIntent);
            }
        }
    }

}
