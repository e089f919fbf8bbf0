package factories;

import java.util.ArrayList;

import contacts.ContactsAdapter;

public interface ContactsAdapterFactory {
    /**
     * Builds a ContactsAdapter over a raw list, with int mode and listener.
     */
    ContactsAdapter create(ArrayList items, int mode, ContactsAdapter.Listener listener);
}
