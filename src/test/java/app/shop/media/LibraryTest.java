package app.shop.media;

import app.shop.AppTest;
import java.lang.reflect.Proxy;
import java.util.List;

/** Player library pieces reached through the stand-in's public entries. */
public class LibraryTest extends AppTest {
    static <T> T record(Class<T> type, List<String> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            events.add(m.getName());
            return null;
        }));
    }
}
