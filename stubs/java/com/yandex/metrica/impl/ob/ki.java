// Stand-in for the Yandex Metrica SDK's internal network task: its request and response records.
// The SDK's nested name ki.a cannot be declared in source, so ll.java calls it ki.NetworkTask.
package com.yandex.metrica.impl.ob;

import com.yandex.metrica.impl.av;

import java.util.List;
import java.util.Map;

public final class ki {
    public static final class NetworkTask {
        public static final class a {
            public long a;
            public String b;
        }

        public interface b {
            enum a { COMPLETE, ERROR, OFFLINE, INCOMPATIBLE_NETWORK_TYPE }

            NetworkTask.a a();

            a b();

            av.a c();

            Integer d();

            byte[] e();

            Map<String, List<String>> f();

            Exception g();

            byte[] h();
        }
    }
}
