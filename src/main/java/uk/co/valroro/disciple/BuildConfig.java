package uk.co.valroro.disciple;

public final class BuildConfig {
    public BuildConfig() {
    }
}
