/*
 * Builds the navigation action R.id.toProgramFormSelect together with its three required
 * arguments. toProgramFormSelect checks and stores an Account, a ServiceLocation and a program
 * group string in a ToProgramFormSelect. getArguments turns them into a Bundle under "account",
 * "service_location" and "program_group", the keys ProgramFormSelectFragmentArgs.fromBundle reads,
 * and getActionId names the action. The Navigation library uses these two values when the object
 * is passed to NavController.navigate.
 */
package coop.nisc.android.core.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import coop.nisc.android.core.R;
import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;

import java.io.Serializable;
import java.util.HashMap;

public class ServiceLocationSelectionFragmentDirections {
  /**
   * Private, so the class is used only through its static factory.
   */
  private ServiceLocationSelectionFragmentDirections() {
  }

  @NonNull
  public static ToProgramFormSelect toProgramFormSelect(Account account,
      ServiceLocation serviceLocation, String programGroup) {
    // Each call returns a new mutable object; nulls are rejected in its constructor, not here.
    return new ToProgramFormSelect(account, serviceLocation, programGroup);
  }

  public static class ToProgramFormSelect implements NavDirections {
    /**
     * String-keyed map with the same key names as the destination's arguments; the setters replace
     * entries in place.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so the static factory is the only way to create one; checks run in argument order
     * and the first null throws.
     */
    private ToProgramFormSelect(Account account, ServiceLocation serviceLocation,
        String programGroup) {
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

    @NonNull
    @SuppressWarnings("unchecked")
    public ToProgramFormSelect setAccount(Account account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToProgramFormSelect setServiceLocation(ServiceLocation serviceLocation) {
      if (serviceLocation == null) {
        throw new IllegalArgumentException("Argument \"service_location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service_location", serviceLocation);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ToProgramFormSelect setProgramGroup(String programGroup) {
      if (programGroup == null) {
        throw new IllegalArgumentException("Argument \"program_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_group", programGroup);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Rebuilt on each call, so values changed through the setters show up in the next Bundle;
      // the per-type choice is the same as in ProgramFormSelectFragmentArgs.toBundle: Parcelable,
      // then Serializable, else UnsupportedOperationException.
      Bundle __result = new Bundle();
      if (arguments.containsKey("account")) {
        Account account = (Account) arguments.get("account");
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
      if (arguments.containsKey("program_group")) {
        String programGroup = (String) arguments.get("program_group");
        __result.putString("program_group", programGroup);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the navigation action; the same for every instance and part of equals,
      // hashCode and toString.
      return R.id.toProgramFormSelect;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Account getAccount() {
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToProgramFormSelect that = (ToProgramFormSelect) object;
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
      // getActionId returns a constant, so this never differs between two instances of this class;
      // it ties equality to the action as well as the arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same scheme as ProgramFormSelectFragmentArgs.hashCode, then the line below multiplies by
      // 31 once more and adds the action id as a fourth term, wrapping on overflow.
      result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
      result = 31 * result + (getServiceLocation() != null ? getServiceLocation().hashCode() : 0);
      result = 31 * result + (getProgramGroup() != null ? getProgramGroup().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToProgramFormSelect(actionId=" + getActionId() + "){"
          + "account=" + getAccount()
          + ", serviceLocation=" + getServiceLocation()
          + ", programGroup=" + getProgramGroup()
          + "}";
    }
  }
}
