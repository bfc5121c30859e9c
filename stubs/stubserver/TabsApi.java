// Stand-in for the store tab's part of the backend: the item categories (seed "storeCategories")
// the tab shows as chips; the items, paged, come from StoreApi.
package stubserver;

public class TabsApi {

    static void register(StubServer s) {
        s.route(StubServer.API, "Store/GetItemCategoryList", r -> StoreApi.data(s.seed.get("storeCategories")));
    }
}
