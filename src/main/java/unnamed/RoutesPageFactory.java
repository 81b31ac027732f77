package unnamed;

/**
 * Builds a new stop-pair adapter over the owner's current list each time the page is created.
 */
class RoutesPageFactory implements DataSupplier<adr<aew>> {

    final FavoritesPagerAdapter owner;

    RoutesPageFactory(FavoritesPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public adr<aew> get() {
        return createAdapter();
    }

    public adr<aew> createAdapter() {
        // Shares the list object, so moves made in the adapter reorder owner.routes.
        adr<aew> adapter = new FavoriteRoutesAdapter(owner.routes,
                owner.tag, new RoutePairListener(this));
        return adapter;
    }
}
