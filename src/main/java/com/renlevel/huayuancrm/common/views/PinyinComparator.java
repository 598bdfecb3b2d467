package com.renlevel.huayuancrm.common.views;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders SortModels by section letter A–Z with "#" last, then by the names' pinyin initials and Chinese collation.
 */
public class PinyinComparator implements Comparator<SortModel> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        CharacterParser parser = CharacterParser.getInstance();
        int byInitials = parser.getSelling(n1).compareTo(parser.getSelling(n2));
        return byInitials != 0 ? byInitials : collator.compare(n1, n2);
    }
}
