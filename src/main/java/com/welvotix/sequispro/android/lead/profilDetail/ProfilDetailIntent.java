/*
 * Intents for the profile detail screen; Init holds an int id and compares, hashes and prints by
 * that id alone.
 */
package com.welvotix.sequispro.android.lead.profilDetail;

import com.welvotix.sequispro.android.lead.leaddetail.ToStringHelper;

public abstract class ProfilDetailIntent {

    public static final class Init extends ProfilDetailIntent {
        public final int id;
        public Init(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return ToStringHelper.appendInt(new StringBuilder("Init(id="), id, ")");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Rejects null and objects of any other type.
            if (!(o instanceof ProfilDetailIntent.Init)) {
                return false;
            }
            ProfilDetailIntent.Init init = (ProfilDetailIntent.Init) o;
            return id == init.id;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns id itself, so Init(7) hashes to 7 and equal ids always hash
            // alike.
            return Integer.hashCode(id);
        }
    }
}
