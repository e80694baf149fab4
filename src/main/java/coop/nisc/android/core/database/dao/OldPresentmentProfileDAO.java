package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.reading.PresentmentProfile;

import java.util.List;

/**
 * Data access for the presentment_profiles table. Its SQL is in OldPresentmentProfileDAO_Impl.
 */
@Dao
public interface OldPresentmentProfileDAO {
    void clear();

    List<PresentmentProfile> getAllPresentmentProfiles();
}
