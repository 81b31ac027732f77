package unnamed;

/**
 * Builds a new transports adapter over the owner's current list each time the page is created.
 */
class TransportsPageFactory implements DataSupplier<adr<aew>> {

    final FavoritesPagerAdapter owner;

    TransportsPageFactory(FavoritesPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public adr<aew> get() {
        return createAdapter();
    }

    public adr<aew> createAdapter() {
        // Shares the list object, so moves made in the adapter reorder owner.transports.
        adr<aew> adapter = new TransportsAdapter(owner.transports,
                owner.tag, new TransportSelectListener(this));
        return adapter;
    }
}
