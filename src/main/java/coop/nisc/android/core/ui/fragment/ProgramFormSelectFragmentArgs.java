/*
 * Holds the three required arguments of the program form selection screen (an Account, a
 * ServiceLocation and a program group string) in one string-keyed map, and converts them to and
 * from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read the keys
 * "account", "service_location" and "program_group" in that order and throw on the first one that
 * is missing or null, so any instance they return holds all three. toBundle and toSavedStateHandle
 * write the same keys back, choosing a Parcelable or Serializable form from each value's declared
 * type. The nested Builder fills its own map and hands it to the private constructor in build().
 */
package coop.nisc.android.core.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramFormSelectFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance for the static factories, which put into arguments directly before returning
   * it.
   */
  private ProgramFormSelectFragmentArgs() {
  }

  /**
   * Copies the entries, so the Builder's map can keep changing after build() without affecting
   * this instance.
   */
  private ProgramFormSelectFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ProgramFormSelectFragmentArgs fromBundle(Bundle bundle) {
    ProgramFormSelectFragmentArgs __result = new ProgramFormSelectFragmentArgs();
    // Set before any get so the bundle can unmarshal the app's Account and ServiceLocation classes
    // with this class's loader rather than the default one.
    bundle.setClassLoader(ProgramFormSelectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("account")) {
      // Runtime check of the declared type: if Account implements neither Parcelable nor
      // Serializable, even a present key fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Account.class) || Serializable.class.isAssignableFrom(Account.class)) {
        Account account = (Account) bundle.get("account");
        if (account == null) {
          throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("account", account);
      } else {
        throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("service_location")) {
      if (Parcelable.class.isAssignableFrom(ServiceLocation.class) || Serializable.class.isAssignableFrom(ServiceLocation.class)) {
        ServiceLocation serviceLocation = (ServiceLocation) bundle.get("service_location");
        if (serviceLocation == null) {
          throw new IllegalArgumentException("Argument \"service_location\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("service_location", serviceLocation);
      } else {
        throw new UnsupportedOperationException(ServiceLocation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"service_location\" is missing and does not have an android:defaultValue");
    }
    // The string needs no type check; getString returns null both for a stored null and for a
    // value that is not a String, and either case fails the null check below.
    if (bundle.containsKey("program_group")) {
      String programGroup;
      programGroup = bundle.getString("program_group");
      if (programGroup == null) {
        throw new IllegalArgumentException("Argument \"program_group\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("program_group", programGroup);
    } else {
      throw new IllegalArgumentException("Required argument \"program_group\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ProgramFormSelectFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ProgramFormSelectFragmentArgs __result = new ProgramFormSelectFragmentArgs();
    // Unlike fromBundle there is no Parcelable or Serializable check; a stored value of the wrong
    // type fails the cast with ClassCastException rather than an IllegalArgumentException.
    if (savedStateHandle.contains("account")) {
      Account account;
      account = (Account) savedStateHandle.get("account");
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("account", account);
    } else {
      throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("service_location")) {
      ServiceLocation serviceLocation;
      serviceLocation = (ServiceLocation) savedStateHandle.get("service_location");
      if (serviceLocation == null) {
        throw new IllegalArgumentException("Argument \"service_location\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("service_location", serviceLocation);
    } else {
      throw new IllegalArgumentException("Required argument \"service_location\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("program_group")) {
      String programGroup;
      programGroup = (String) savedStateHandle.get("program_group");
      if (programGroup == null) {
        throw new IllegalArgumentException("Argument \"program_group\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("program_group", programGroup);
    } else {
      throw new IllegalArgumentException("Required argument \"program_group\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only if the key is absent; every construction path in this class sets all three
   * keys non-null.
   */
  @SuppressWarnings("unchecked")
  public Account getAccount() {
    return (Account) arguments.get("account");
  }

  @SuppressWarnings("unchecked")
  public ServiceLocation getServiceLocation() {
    return (ServiceLocation) arguments.get("service_location");
  }

  @SuppressWarnings("unchecked")
  public String getProgramGroup() {
    return (String) arguments.get("program_group");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("account")) {
      Account account = (Account) arguments.get("account");
      // Chooses the Bundle write form per declared type: Parcelable first, then Serializable, else
      // UnsupportedOperationException. A null value also takes the Parcelable branch, since
      // Parcelable.class.cast(null) returns null without a type check.
      if (Parcelable.class.isAssignableFrom(Account.class) || account == null) {
        __result.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
      } else if (Serializable.class.isAssignableFrom(Account.class)) {
        __result.putSerializable("account", (Serializable) Serializable.class.cast(account));
      } else {
        throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("service_location")) {
      ServiceLocation serviceLocation = (ServiceLocation) arguments.get("service_location");
      if (Parcelable.class.isAssignableFrom(ServiceLocation.class) || serviceLocation == null) {
        __result.putParcelable("service_location", (Parcelable) Parcelable.class.cast(serviceLocation));
      } else if (Serializable.class.isAssignableFrom(ServiceLocation.class)) {
        __result.putSerializable("service_location", (Serializable) Serializable.class.cast(serviceLocation));
      } else {
        throw new UnsupportedOperationException(ServiceLocation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Strings need no type choice and go in with putString under the same key fromBundle reads.
    if (arguments.containsKey("program_group")) {
      String programGroup = (String) arguments.get("program_group");
      __result.putString("program_group", programGroup);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("account")) {
      Account account = (Account) arguments.get("account");
      // Same per-type choice as toBundle; set stores each value under the key that
      // fromSavedStateHandle reads back.
      if (Parcelable.class.isAssignableFrom(Account.class) || account == null) {
        __result.set("account", (Parcelable) Parcelable.class.cast(account));
      } else if (Serializable.class.isAssignableFrom(Account.class)) {
        __result.set("account", (Serializable) Serializable.class.cast(account));
      } else {
        throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("service_location")) {
      ServiceLocation serviceLocation = (ServiceLocation) arguments.get("service_location");
      if (Parcelable.class.isAssignableFrom(ServiceLocation.class) || serviceLocation == null) {
        __result.set("service_location", (Parcelable) Parcelable.class.cast(serviceLocation));
      } else if (Serializable.class.isAssignableFrom(ServiceLocation.class)) {
        __result.set("service_location", (Serializable) Serializable.class.cast(serviceLocation));
      } else {
        throw new UnsupportedOperationException(ServiceLocation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("program_group")) {
      String programGroup = (String) arguments.get("program_group");
      __result.set("program_group", programGroup);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass rather than instanceof, so an instance of a subclass is never equal to one of this
    // class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProgramFormSelectFragmentArgs that = (ProgramFormSelectFragmentArgs) object;
    // For each key, presence must match before the values are compared; two null values count as
    // equal.
    if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
      return false;
    }
    if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
      return false;
    }
    if (arguments.containsKey("service_location") != that.arguments.containsKey("service_location")) {
      return false;
    }
    if (getServiceLocation() != null ? !getServiceLocation().equals(that.getServiceLocation()) : that.getServiceLocation() != null) {
      return false;
    }
    if (arguments.containsKey("program_group") != that.arguments.containsKey("program_group")) {
      return false;
    }
    if (getProgramGroup() != null ? !getProgramGroup().equals(that.getProgramGroup()) : that.getProgramGroup() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three value hashes a, b, c as 29791 + 961*a + 31*b + c with int overflow
    // wrapping; all-null values give 1, 31, 961, then 29791. It uses the same values as equals, so
    // equal instances hash alike.
    int result = 1;
    result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
    result = 31 * result + (getServiceLocation() != null ? getServiceLocation().hashCode() : 0);
    result = 31 * result + (getProgramGroup() != null ? getProgramGroup().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgramFormSelectFragmentArgs{"
        + "account=" + getAccount()
        + ", serviceLocation=" + getServiceLocation()
        + ", programGroup=" + getProgramGroup()
        + "}";
  }

  /**
   * Builds a new instance or a changed copy of an existing one without touching the original; each
   * setter rejects null and returns this for chaining.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ProgramFormSelectFragmentArgs original) {
      // Copies the mappings, so setters on this Builder change only its own map; the Account and
      // other values themselves are shared, not copied.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks and stores in argument order, so a null account throws before the later two are
     * looked at.
     */
    public Builder(Account account, ServiceLocation serviceLocation, String programGroup) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      if (serviceLocation == null) {
        throw new IllegalArgumentException("Argument \"service_location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service_location", serviceLocation);
      if (programGroup == null) {
        throw new IllegalArgumentException("Argument \"program_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_group", programGroup);
    }

    public ProgramFormSelectFragmentArgs build() {
      // The new instance copies the map, so setting values between two build() calls yields two
      // independent instances.
      ProgramFormSelectFragmentArgs result = new ProgramFormSelectFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public ProgramFormSelectFragmentArgs.Builder setAccount(Account account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    @NonNull
    public ProgramFormSelectFragmentArgs.Builder setServiceLocation(ServiceLocation serviceLocation) {
      if (serviceLocation == null) {
        throw new IllegalArgumentException("Argument \"service_location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service_location", serviceLocation);
      return this;
    }

    @NonNull
    public ProgramFormSelectFragmentArgs.Builder setProgramGroup(String programGroup) {
      if (programGroup == null) {
        throw new IllegalArgumentException("Argument \"program_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_group", programGroup);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Account getAccount() {
      // @NonNull holds because both constructors and every setter leave all three keys non-null.
      return (Account) arguments.get("account");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ServiceLocation getServiceLocation() {
      return (ServiceLocation) arguments.get("service_location");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramGroup() {
      return (String) arguments.get("program_group");
    }
  }
}
