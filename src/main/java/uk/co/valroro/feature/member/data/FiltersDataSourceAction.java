/*
 * Packages one call to a static FiltersDataSource step, together with the data source and a stored
 * string, as an RxJava Action that takes no input. The variant chosen at construction picks the
 * step, and run returns nothing.
 */
package uk.co.valroro.feature.member.data;

import io.reactivex.functions.Action;

public final class FiltersDataSourceAction implements Action {
    public final int variant;
    public final FiltersDataSource filtersDataSource;
    public final String value;

    public FiltersDataSourceAction(FiltersDataSource filtersDataSource, String str, int i) {
        this.variant = i;
        this.filtersDataSource = filtersDataSource;
        this.value = str;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0:
                FiltersDataSource.markGroupAdminAction(this.filtersDataSource, this.value);
                return;
            case 1:
                FiltersDataSource.applyGroupFilterAction(this.filtersDataSource, this.value);
                return;
            // Any variant other than 0 or 1 ends up here, so an out-of-range value runs
            // markNewToGroupAction without complaint.
            default:
                FiltersDataSource.markNewToGroupAction(this.filtersDataSource, this.value);
                return;
        }
    }
}
