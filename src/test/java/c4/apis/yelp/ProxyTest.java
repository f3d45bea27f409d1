/*
 * Tests a proxy subclass of Scribe's DefaultApi10a whose methods look up a Clojure function by
 * method name in a per-instance map and call it with the proxy as first argument. Where no
 * function is found, the call falls back to the superclass, or throws
 * UnsupportedOperationException named after the method when the superclass has no body. Map text
 * is evaluated with load-string, installed with init-proxy or merged with update-proxy. Results
 * are then checked through direct calls, Scribe signing, Object methods and proxy-mappings.
 */
package c4.apis.yelp;

import static org.junit.Assert.*;

import c4.apis.yelp.proxy$org.scribe.builder.api.DefaultApi10a$0;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import org.junit.Test;
import org.scribe.builder.ServiceBuilder;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;
import org.scribe.services.HMACSha1SignatureService;

/** Runs the proxy the way Clojure joins it: init-proxy, update-proxy, proxy-mappings and proxy. */
public class ProxyTest {
	/**
	 * Resolves the clojure.core var by name on every call and applies it to the varargs as a seq.
	 */
	static Object core(String fn, Object... args) {
		return RT.var("clojure.core", fn).applyTo(RT.seq(args));
	}

	/**
	 * load-string evaluates the map text, so each fn form is already a function when init-proxy
	 * installs the map on the fresh instance.
	 */
	static DefaultApi10a$0 proxy(String mappings) {
		DefaultApi10a$0 p = new DefaultApi10a$0();
		core("init-proxy", p, core("load-string", mappings));
		return p;
	}

	@Test
	public void installsMapping() {
		assertEquals("getAccessTokenEndpoint", assertThrows(UnsupportedOperationException.class,
				() -> new DefaultApi10a$0().getAccessTokenEndpoint()).getMessage());
		DefaultApi10a$0 p = proxy("{\"getAuthorizationUrl\" (fn [p t] (str (.getName (class p)) \" \" (.getToken t)))"
				+ " \"getRequestTokenVerb\" (fn [p] \"GET\")}");
		assertEquals(DefaultApi10a$0.class.getName() + " tok", p.getAuthorizationUrl(new Token("tok", "sec")));
		// Unmapped methods that have a superclass body keep it, here POST and the HMAC-SHA1
		// signature service.
		assertEquals(Verb.POST, p.getAccessTokenVerb());
		assertTrue(p.getSignatureService() instanceof HMACSha1SignatureService);
		// The mapped fn returns the string "GET", which cannot be cast to the Verb return type.
		assertThrows(ClassCastException.class, p::getRequestTokenVerb);
	}

	@Test
	public void updatesAndReadsMapping() {
		DefaultApi10a$0 p = proxy("{\"getRequestTokenEndpoint\" (fn [p] \"a\") \"getAccessTokenEndpoint\" (fn [p] \"b\")"
				+ " \"getRequestTokenVerb\" (fn [p] org.scribe.model.Verb/GET)}");
		assertEquals(Verb.GET, p.getRequestTokenVerb());
		Object m = core("load-string", "{\"getRequestTokenEndpoint\" (fn [p] \"c\") \"getRequestTokenVerb\" nil}");
		// update-proxy merges into the current map: getRequestTokenEndpoint is replaced and
		// getAccessTokenEndpoint is kept.
		core("update-proxy", p, m);
		assertEquals("c", p.getRequestTokenEndpoint());
		assertEquals("b", p.getAccessTokenEndpoint());
		assertEquals(Verb.POST, p.getRequestTokenVerb());
		IPersistentMap now = (IPersistentMap) core("proxy-mappings", p);
		// The nil entry stays as a key, so the count is still 3, yet a nil value sends the call to
		// the superclass, giving POST above.
		assertEquals(3, now.count());
		assertSame(RT.get(m, "getRequestTokenEndpoint"), now.valAt("getRequestTokenEndpoint"));
	}

	@Test
	public void signsAsScribeProvider() {
		DefaultApi10a$0 p = proxy("{\"getTimestampService\" (fn [p] (reify org.scribe.services.TimestampService"
				+ " (getTimestampInSeconds [_] \"1234\") (getNonce [_] \"n0nce\")))"
				+ " \"getAuthorizationUrl\" (fn [p t] (str \"https://auth/?t=\" (.getToken t)))}");
		// With the proxy as provider, signing takes its timestamp and nonce from the mapped
		// TimestampService, so the header values are fixed.
		OAuthService s = new ServiceBuilder().provider(p).apiKey("key").apiSecret("secret").build();
		OAuthRequest r = new OAuthRequest(Verb.GET, "http://api.yelp.com/v2/search?term=tacos");
		s.signRequest(new Token("tok", "sec"), r);
		String h = r.getHeaders().get("Authorization");
		assertTrue(h, h.contains("oauth_timestamp=\"1234\"") && h.contains("oauth_nonce=\"n0nce\"")
				&& h.contains("oauth_signature=\""));
		assertEquals("https://auth/?t=tok", s.getAuthorizationUrl(new Token("tok", "sec")));
	}

	@Test
	public void objectMethodsThroughMapping() throws Exception {
		DefaultApi10a$0 p = proxy("{\"toString\" (fn [p] \"yelp\") \"equals\" (fn [p o] (= o \"a\"))"
				+ " \"hashCode\" (fn [p] 4294967297) \"clone\" (fn [p] :copy)}");
		assertEquals("yelp", p.toString());
		assertTrue(p.equals("a"));
		assertFalse(p.equals("b"));
		// 4294967297 is 2^32 + 1, and keeping the low 32 bits of that long gives 1.
		assertEquals(1, p.hashCode());
		assertEquals(Keyword.intern("copy"), p.clone());
		core("update-proxy", p, core("load-string", "{\"equals\" (fn [p o] nil)}"));
		// A nil result cannot become the primitive boolean that equals returns.
		assertThrows(NullPointerException.class, () -> p.equals("a"));
	}

	@Test
	public void isTheClassClojureProxyLoads() {
		Object p = core("load-string", "(ns c4.apis.yelp (:import org.scribe.builder.api.DefaultApi10a))"
				+ " (proxy [DefaultApi10a] [] (getRequestTokenEndpoint [] \"http://api.yelp.com/req\"))");
		// A proxy over DefaultApi10a alone, with no interfaces, made in this namespace, gets this
		// same class.
		assertEquals(DefaultApi10a$0.class, p.getClass());
		assertEquals("http://api.yelp.com/req", ((DefaultApi10a$0) p).getRequestTokenEndpoint());
	}
}
