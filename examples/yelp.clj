;; Signs a Yelp v2 search with the proxy over DefaultApi10a and prints it; nothing is sent.
;; Arguments: consumer key, consumer secret, token, token secret, term, location.
(ns c4.apis.yelp
  (:import [org.scribe.builder ServiceBuilder]
           [org.scribe.builder.api DefaultApi10a]
           [org.scribe.model OAuthRequest Token Verb]))

;; Yelp's v2 API hands out the token and its secret, so there is no request-token step.
(def api (proxy [DefaultApi10a] []
           (getRequestTokenEndpoint [] nil)
           (getAccessTokenEndpoint [] nil)
           (getAuthorizationUrl [token] nil)))

(let [[key secret token token-secret term location] *command-line-args*
      service (-> (ServiceBuilder.) (.provider api) (.apiKey key) (.apiSecret secret) (.build))
      request (doto (OAuthRequest. Verb/GET "http://api.yelp.com/v2/search")
                (.addQuerystringParameter "term" term)
                (.addQuerystringParameter "location" location))]
  (.signRequest service (Token. token token-secret) request)
  (println (.getName (class api)))
  (println (.getCompleteUrl request))
  (println (get (.getHeaders request) "Authorization")))
