/*
 * Intents for the lead detail screen, as value objects. Init and ClickDelete each hold a long lead
 * id and base equality, hashing and text on that id alone. Each equals checks its own final class,
 * so an Init and a ClickDelete with the same id are never equal.
 */
package com.welvotix.sequispro.android.lead.leaddetail;

public abstract class LeadDetailIntent {
    public static final class Init extends LeadDetailIntent{
        public final long id;
        public Init(long id){
            this.id = id;
        }

        @Override
        public final String toString(){
            StringBuilder builder = new StringBuilder("Init(id=");
            return ToStringHelper.appendLong(id, ")", builder);
        }

        @Override
        public final boolean equals(Object o){
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(o instanceof LeadDetailIntent.Init)) {
                return false;
            }
            LeadDetailIntent.Init init = (LeadDetailIntent.Init) o;
            return id == init.id;
        }

        @Override
        public final int hashCode(){
            // Long.hashCode folds the high and low 32 bits of id together, so equal ids always
            // hash alike, as equals requires.
            return Long.hashCode(id);
        }
    }

    public static final class ClickDelete extends LeadDetailIntent{
        public final long id;
        public ClickDelete(long id){
            this.id = id;
        }

        @Override
        public final String toString(){
            StringBuilder builder = new StringBuilder("ClickDelete(id=");
            return ToStringHelper.appendLong(id, ")", builder);
        }

        @Override
        public final boolean equals(Object o){
            if (this == o) {
                return true;
            }
            // Rejects null and any other intent type, Init included.
            if (!(o instanceof LeadDetailIntent.ClickDelete)) {
                return false;
            }
            LeadDetailIntent.ClickDelete delete = (LeadDetailIntent.ClickDelete) o;
            return id == delete.id;
        }

        @Override
        public final int hashCode(){
            return Long.hashCode(id);
        }
    }
}
