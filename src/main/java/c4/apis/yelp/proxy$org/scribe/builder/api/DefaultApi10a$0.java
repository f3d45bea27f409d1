/*
 * Lets Clojure functions supply the scribe library's OAuth 1.0a API behaviour at runtime. Each
 * overridden method looks up a function under its own name in one shared persistent map. When one
 * is found, it is invoked with this plus the method's arguments, and the result is cast to the
 * declared return type. __initClojureFnMappings must install the map before
 * __updateClojureFnMappings merges more entries into it.
 */
package c4.apis.yelp.proxy$org.scribe.builder.api;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.extractors.AccessTokenExtractor;
import org.scribe.extractors.BaseStringExtractor;
import org.scribe.extractors.HeaderExtractor;
import org.scribe.extractors.RequestTokenExtractor;
import org.scribe.model.OAuthConfig;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;
import org.scribe.services.SignatureService;
import org.scribe.services.TimestampService;

/**
 * Proxy over DefaultApi10a: each overridden method looks up a function by its own method name in
 * the mapping and calls it with this as first argument, falling back to the superclass when no
 * entry exists; the three abstract ones (the two endpoints and getAuthorizationUrl) have no
 * superclass body and throw UnsupportedOperationException instead.
 */
public class DefaultApi10a$0 extends DefaultApi10a implements  IProxy {
/**
 * Replaces the whole mapping; before this runs the map is null, so every method uses the
 * superclass, and the three abstract ones throw UnsupportedOperationException.
 */
public void __initClojureFnMappings(IPersistentMap m) {
	__clojureFnMap = m;
}
public void __updateClojureFnMappings(IPersistentMap m) {
	// cons with a map argument returns a new map holding m's entries on top of the old ones, so
	// same-named keys are replaced and the rest kept; while the field is still null this throws
	// NullPointerException.
	__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
}
public IPersistentMap __getClojureFnMappings() {
	return __clojureFnMap;
}
/**
 * Volatile so a map swapped in by one thread is seen by calls on another; the map is immutable and
 * only ever replaced whole.
 */
private volatile IPersistentMap __clojureFnMap;


	public String getRequestTokenEndpoint(){
		// Keys are the exact Java method names as strings, so a map entry under any other key is
		// never found.
		Object fn = RT.get(__clojureFnMap, "getRequestTokenEndpoint");
		if(fn != null)
			return (String)((IFn)fn).invoke(this);
		else
			throw new UnsupportedOperationException("getRequestTokenEndpoint");
	}

	public OAuthService createService(OAuthConfig config){
		Object fn = RT.get(__clojureFnMap, "createService");
		// The function receives this first and config second, so it must accept two arguments.
		if(fn != null)
			return (OAuthService)((IFn)fn).invoke(this,config);
		else
			return super.createService(config);
	}

	public Object clone() throws CloneNotSupportedException {
		Object fn = RT.get(__clojureFnMap, "clone");
		// The function's result is returned as is, with no cast to any type.
		if(fn != null)
			return ((IFn)fn).invoke(this);
		else
			return super.clone();
	}

	public AccessTokenExtractor getAccessTokenExtractor(){
		Object fn = RT.get(__clojureFnMap, "getAccessTokenExtractor");
		if(fn != null)
			return (AccessTokenExtractor)((IFn)fn).invoke(this);
		else
			return super.getAccessTokenExtractor();
	}

	public TimestampService getTimestampService(){
		Object fn = RT.get(__clojureFnMap, "getTimestampService");
		if(fn != null)
			return (TimestampService)((IFn)fn).invoke(this);
		else
			return super.getTimestampService();
	}

	public boolean equals(Object obj){
		Object fn = RT.get(__clojureFnMap, "equals");
		// The result is unboxed through a Boolean cast, so a nil result throws
		// NullPointerException and a non-Boolean throws ClassCastException.
		if(fn != null)
			return (Boolean)((IFn)fn).invoke(this,obj);
		else
			return super.equals(obj);
	}

	public int hashCode(){
		Object fn = RT.get(__clojureFnMap, "hashCode");
		// Any Number is accepted and narrowed with intValue, so a Long of 4294967301 becomes 5,
		// keeping only the low 32 bits.
		if(fn != null)
			return ((Number)((IFn)fn).invoke(this)).intValue();
		else
			return super.hashCode();
	}

	public RequestTokenExtractor getRequestTokenExtractor(){
		Object fn = RT.get(__clojureFnMap, "getRequestTokenExtractor");
		if(fn != null)
			return (RequestTokenExtractor)((IFn)fn).invoke(this);
		else
			return super.getRequestTokenExtractor();
	}

	public BaseStringExtractor getBaseStringExtractor(){
		Object fn = RT.get(__clojureFnMap, "getBaseStringExtractor");
		if(fn != null)
			return (BaseStringExtractor)((IFn)fn).invoke(this);
		else
			return super.getBaseStringExtractor();
	}

	public HeaderExtractor getHeaderExtractor(){
		Object fn = RT.get(__clojureFnMap, "getHeaderExtractor");
		if(fn != null)
			return (HeaderExtractor)((IFn)fn).invoke(this);
		else
			return super.getHeaderExtractor();
	}

	public Verb getAccessTokenVerb(){
		Object fn = RT.get(__clojureFnMap, "getAccessTokenVerb");
		if(fn != null)
			return (Verb)((IFn)fn).invoke(this);
		else
			return super.getAccessTokenVerb();
	}

	public String toString(){
		Object fn = RT.get(__clojureFnMap, "toString");
		if(fn != null)
			return (String)((IFn)fn).invoke(this);
		else
			return super.toString();
	}

	public Verb getRequestTokenVerb(){
		Object fn = RT.get(__clojureFnMap, "getRequestTokenVerb");
		if(fn != null)
			return (Verb)((IFn)fn).invoke(this);
		else
			return super.getRequestTokenVerb();
	}

	public SignatureService getSignatureService(){
		Object fn = RT.get(__clojureFnMap, "getSignatureService");
		if(fn != null)
			return (SignatureService)((IFn)fn).invoke(this);
		else
			return super.getSignatureService();
	}

	public String getAccessTokenEndpoint(){
		Object fn = RT.get(__clojureFnMap, "getAccessTokenEndpoint");
		if(fn != null)
			return (String)((IFn)fn).invoke(this);
		else
			throw new UnsupportedOperationException("getAccessTokenEndpoint");
	}

	public String getAuthorizationUrl(Token requestToken){
		Object fn = RT.get(__clojureFnMap, "getAuthorizationUrl");
		// The request token is passed through unchanged as the second argument, and the result
		// must be a String or the cast throws ClassCastException.
		if(fn != null)
			return (String)((IFn)fn).invoke(this,requestToken);
		else
			throw new UnsupportedOperationException("getAuthorizationUrl");
	}

}
