package coop.nisc.android.core.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;

import java.util.Objects;

/**
 * An account: its summary, its detail with the service locations, and the customer and account
 * numbers it is sorted by. Parcelable, so that it can travel in navigation arguments.
 */
@Entity(tableName = "account")
public class Account implements Parcelable {
    private AccountSummary summary;
    private AccountDetail detail;
    private Long customer;
    private Long account;

    public Account() {
        this(new AccountSummary(), new AccountDetail(), null, null);
    }

    public Account(AccountSummary summary, AccountDetail detail, Long customer, Long account) {
        this.summary = summary;
        this.detail = detail;
        this.customer = customer;
        this.account = account;
    }

    public AccountSummary getSummary() { return summary; }

    public void setSummary(AccountSummary summary) { this.summary = summary; }

    public AccountDetail getDetail() { return detail; }

    public void setDetail(AccountDetail detail) { this.detail = detail; }

    public Long getCustomer() { return customer; }

    public void setCustomer(Long customer) { this.customer = customer; }

    public Long getAccount() { return account; }

    public void setAccount(Long account) { this.account = account; }

    /**
     * Lets Kotlin destructure an account into its summary.
     */
    public AccountSummary component1() { return summary; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account that = (Account) o;
        return Objects.equals(summary, that.summary) && Objects.equals(detail, that.detail)
                && Objects.equals(customer, that.customer) && Objects.equals(account, that.account);
    }

    @Override
    public int hashCode() {
        return Objects.hash(summary, detail, customer, account);
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        // Reads follow the order of writeToParcel.
        public Account createFromParcel(Parcel in) {
            return new Account(in.readParcelable(AccountSummary.class.getClassLoader()),
                               in.readParcelable(AccountDetail.class.getClassLoader()),
                               (Long) in.readValue(Long.class.getClassLoader()),
                               (Long) in.readValue(Long.class.getClassLoader()));
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(summary, flags);
        out.writeParcelable(detail, flags);
        out.writeValue(customer);
        out.writeValue(account);
    }
}
