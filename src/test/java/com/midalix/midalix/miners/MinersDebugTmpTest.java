package com.midalix.midalix.miners;

import android.content.Intent;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.SettingsPrefs;

public class MinersDebugTmpTest extends StubServerTest {
    @Test
    public void dbg() {
        try {
            java.lang.reflect.Field f = stub.getClass().getDeclaredField("methods");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.util.Map<String, stubpool.StubMethod> m = (java.util.Map<String, stubpool.StubMethod>) f.get(stub);
            for (java.util.Map.Entry<String, stubpool.StubMethod> e : new java.util.ArrayList<>(m.entrySet())) {
                final stubpool.StubMethod inner = e.getValue();
                final String name = e.getKey();
                m.put(name, (st, rq) -> {
                    try {
                        Object o = inner.call(st, rq);
                        String t = String.valueOf(o);
                        System.out.println("DBG REQ " + name + " " + rq.params() + " -> " + (t.length() > 600 ? t.substring(0, 600) : t));
                        return o;
                    } catch (RuntimeException | stubpool.StubError x) {
                        System.out.println("DBG REQ " + name + " " + rq.params() + " !! " + x);
                        throw x;
                    }
                });
            }
        } catch (Exception x) {
            System.out.println("DBG hook failed " + x);
        }
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("account_name", "minerA");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        System.out.println("DBG ---- click");
        activity.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        System.out.println("DBG ---- idle");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        awaitAnswers();
        MinersFragment miners = activity.minersFragment;
        System.out.println("DBG all=" + miners.allCount.getText() + " list=" + miners.workerList.size() + " acct=" + SettingsPrefs.getString("account_name"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        awaitAnswers();
        System.out.println("DBG all2=" + miners.allCount.getText() + " list=" + miners.workerList.size());
    }
}
