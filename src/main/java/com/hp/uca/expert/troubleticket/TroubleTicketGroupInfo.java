/*
 * Pairs a group key with a master flag for a ticket's group membership, mapped to XML with master
 * before groupKey. Identity, hashing and ordering use the group key alone, so in a hash set two
 * entries with the same key but different flags count as one.
 */
package com.hp.uca.expert.troubleticket;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TroubleTicketGroupInfo", propOrder = { "master", "groupKey" })
public final class TroubleTicketGroupInfo implements Serializable, Comparable<TroubleTicketGroupInfo> {

    private static final long serialVersionUID = 7430145462846765846L;

    private boolean master;

    private String groupKey;

    public TroubleTicketGroupInfo() {
    }

    public TroubleTicketGroupInfo(final boolean master, final String groupKey) {
        this.master = master;
        this.groupKey = groupKey;
    }

    public boolean isMaster() {
        return master;
    }

    public String getGroupKey() {
        return groupKey;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null key, which matches equals treating two null keys as
        // equal.
        return Objects.hashCode(this.groupKey);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (this.getClass() != obj.getClass())
            return false;
        final TroubleTicketGroupInfo other = (TroubleTicketGroupInfo) obj;
        return Objects.equals(this.groupKey, other.groupKey);
    }

    @Override
    public int compareTo(TroubleTicketGroupInfo o) {
        // Orders by group key only; CompareToBuilder places a null key before non-null ones, and a
        // null argument o throws a NullPointerException.
        return new CompareToBuilder().append(this.groupKey, o.getGroupKey()).toComparison();
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
