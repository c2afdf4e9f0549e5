/*
 * Picks the proxies an HTTP call may try, using OkHttp's address and route types. The constructor
 * fixes the proxy list once: the address's explicit proxy, else NO_PROXY for a URI without a host,
 * else the proxy selector's answer, with NO_PROXY when that answer is null or empty.
 * nextProxyIndex walks that list, and postponed routes keep hasMoreRoutes true after the proxies
 * run out. RouteQueue hands out one batch of routes in order.
 */
package app.carousel;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

public final class RouteSelector {

    public List<? extends Proxy> proxies;

    /**
     * Index of the next proxy to try; it equals proxies.size() once all proxies are used.
     */
    public int nextProxyIndex;

    /**
     * Routes set aside to try after every proxy; a non-empty list keeps hasMoreRoutes true.
     */
    public final List<Route> postponedRoutes;

    public List<? extends InetSocketAddress> inetSocketAddresses;

    public final Address address;

    public final Call call;

    public final EventListener eventListener;

    public final RouteDatabase routeDatabase;

    public RouteSelector(final Address address, final Call call, final EventListener eventListener, final RouteDatabase routeDatabase) {
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        this.routeDatabase = routeDatabase;
        this.proxies = Collections.EMPTY_LIST;
        this.inetSocketAddresses = Collections.EMPTY_LIST;
        this.postponedRoutes = new ArrayList<Route>();
        final HttpUrl url = address.url();
        final Proxy proxy = address.proxy();
        // A null route database fails here with NullPointerException.
        Objects.requireNonNull(routeDatabase);
        List<? extends Proxy> list;
        // An explicit proxy wins, and the proxy selector is not consulted.
        if (proxy != null) {
            list = Collections.singletonList(proxy);
        } else {
            final URI uri = url.uri();
            if (uri.getHost() == null) {
                list = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                final List<Proxy> select = address.proxySelector().select(uri);
                if (select == null || select.isEmpty()) {
                    list = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
                } else {
                    list = Util.toImmutableList(select);
                }
            }
        }
        this.proxies = list;
        this.nextProxyIndex = 0;
    }

    public final boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }

    public final boolean hasMoreRoutes() {
        return this.hasNextProxy() || !this.postponedRoutes.isEmpty();
    }

    public static final class RouteQueue {

        public final List<Route> routes;

        /**
         * Starts at 0 and only advances; next throws NoSuchElementException once it equals
         * routes.size().
         */
        public int position;

        public RouteQueue(final List<Route> routes) {
            this.routes = routes;
        }

        public final boolean hasNext() {
            return this.position < this.routes.size();
        }

        public final Route next() {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            }
            return this.routes.get(this.position++);
        }
    }
}
