/*
 * Stand-in for the maker's library com.wjt.lib (no registry serves it): looks a phone number up
 * in the device's contacts.
 */
package com.wjt.lib.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.wjt.lib.bean.Contact;

import java.io.IOException;
import java.io.InputStream;

public final class ContactManager {
  private static final ContactManager instance = new ContactManager();

  public static ContactManager getInstance() {
    return instance;
  }

  /**
   * The contact with this number, with its photo when it has one; null when absent.
   */
  public Contact findByNumber(String number) {
    if (number == null || number.isEmpty()) {
      return null;
    }
    ContentResolver resolver = ContextHolder.get().getContentResolver();
    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    Cursor cursor = resolver.query(uri, new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
    if (cursor == null) {
      return null;
    }
    try {
      if (!cursor.moveToFirst()) {
        return null;
      }
      Contact contact = new Contact();
      Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
      try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri)) {
        if (in != null) {
          contact.photo = in.readAllBytes();
        }
      } catch (IOException e) {
        contact.photo = null;
      }
      return contact;
    } finally {
      cursor.close();
    }
  }
}
