package unnamed;

/**
 * Builds a new stops adapter over the owner's current stops list each time the page is created.
 */
class StopsPageFactory implements DataSupplier<adr<aew>> {

    final FavoritesPagerAdapter owner;

    StopsPageFactory(FavoritesPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public adr<aew> get() {
        return createAdapter();
    }

    public adr<aew> createAdapter() {
        // Shares the list object, so moves made in the adapter reorder owner.stops.
        adr<aew> adapter = new StopsAdapter(owner.stops,
                owner.tag, new StopOpenListener(this));
        return adapter;
    }
}
