package d.d.a;

import java.net.Proxy;
import java.net.UnknownHostException;

/**
 * Both methods may throw UnknownHostException, which callers must handle.
 */
public interface b_2 {
	u a(Proxy proxy, w context)
			throws UnknownHostException;
	u b(Proxy proxy, w context)
			throws UnknownHostException;
}
