package app.task;

import androidx.appcompat.widget.SearchView;

/**
 * The country code dialog's search box (kind 0): every change of the query filters the list
 * through CountryCodeDialog.filterCountries; submitting changes nothing more.
 */
public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object host;

    public QueryTextListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CountryCodeDialog.filterCountries((CountryCodeDialog) this.host, newText);
        return true;
    }
}
