/*
 * Mirrors web pages and their static resources into app storage and reports where a page can be
 * found locally. download starts a DownloadTask that fetches the page into a temp folder under the
 * cache directory, fetches the href/src resources it names beside it, rewrites those references to
 * relative paths and moves the folder into files/offline_cache. isInCache and isInAssets look up
 * the names built by getCacheFileName and getHostAndPath, so those methods must stay in step with
 * the download layout.
 */
package de.peldelia.postmobil.sharedui.offlinecache;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

import de.peldelia.postmobil.repository.api.ApiModule;

class WebsiteDownloader {
    private final static Pattern dependencyPattern;

    static {
        // Captures a double-quoted href or src value whose text ends in png, gif, jpg, jpeg, css
        // or js, ignoring case; src="a.js" yields a.js, while src="a.js?v=1" is not matched.
        dependencyPattern = Pattern.compile("(?:href|src)=\"([^\"]+(?:png|gif|jpg|jpeg|css|js))\"", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
    }

    /**
     * HTTP date format in GMT with English day and month names, used for the If-Modified-Since
     * header.
     */
    private final DateTimeFormatter httpDateFormat;
    private final Context context;

    WebsiteDownloader(Context context) {
        this.context = context;
        httpDateFormat = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss z")
                .withLocale(Locale.US)
                .withZone(DateTimeZone.forID("GMT"));
    }

    /**
     * Returns at once; fetching and moving the files happen in a new AsyncTask.
     */
    void download(String url) {
        new DownloadTask().execute(url);
    }

    /**
     * The test is whether the asset at host plus path opens: host h and path /app/index.html look
     * up h/app/index.html, and an IOException from open means the asset is absent.
     */
    boolean isInAssets(String url) {
        String path = getHostAndPath(normalizePath(url));

        try {
            InputStream inputStream = null;

            try {
                inputStream = context.getAssets().open(path);
            } catch (IOException ex) {
                Timber.d(ex, "Asset not found!");
                return false;
            }

            if (inputStream == null) {
                return true;
            }

            try {
                inputStream.close();
            } catch (IOException ex) {
                Timber.e(ex, "Error checking asset");
            }

            return true;
        } catch (Throwable t) {
            throw t;
        }
    }

    boolean isInCache(String url) {
        String path = "offline_cache/" + getCacheFileName(normalizePath(url));
        File file = new File(context.getFilesDir(), path);

        try {
            return file.exists();
        } catch (SecurityException ex) {
            Timber.e(ex, "Error checking asset");
        }

        return false;
    }

    /**
     * Query and fragment are dropped; for a URL without a host, Uri.getHost returns null and
     * string concatenation then puts the text null in front.
     */
    String getHostAndPath(String url) {
        url = normalizePath(url);

        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        String path = uri.getPath();

        return host + path;
    }

    String getCacheFileName(String url) {
        url = normalizePath(url);

        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        String path = uri.getPath();

        // The hash of the whole normalized URL, query included, sits between host and path, so
        // URLs differing only in query get separate files. The name also starts with
        // getCacheDirName(url): host h, hash H and path /app/index.html give hH/app/index.html,
        // inside folder hH.
        return host + url.hashCode() + path;
    }

    String getCacheDirName(String url) {
        url = normalizePath(url);

        Uri uri = Uri.parse(url);

        String host = uri.getHost();

        return host + url.hashCode();
    }

    String resolveUrl(String url1, String url2) {
        url1 = normalizePath(url1);
        url2 = normalizePath(url2);

        Uri uri1 = Uri.parse(url1);

        if (url2.startsWith("http://") || url2.startsWith("https://")) {
            // url2 is already an absolute URL
            return url2;
        } else if (url2.startsWith("//")) {
            // copy protocol from url1 to url2
            return uri1.getScheme() + ":" + url2;
        } else if (url2.startsWith("/")) {
            // copy protocol and domain from url1 to url2
            return uri1.getScheme() + "://" + uri1.getAuthority() + url2;
        } else {
            // combine path of url1 and url2
            String path1 = uri1.getPath();
            // Keeps only the directory part of url1's path; a path without a slash leaves nothing.
            int lastSlashIndex = path1.lastIndexOf('/');
            path1 = lastSlashIndex >= 0 ? path1.substring(0, lastSlashIndex) : "";

            return uri1.getScheme() + "://" + uri1.getAuthority() + path1 + "/" + url2;
        }
    }

    /**
     * Returns true only for HTTP 200, after streaming the body into outputFile; 304 Not Modified
     * or any other code writes nothing and returns false. The request goes to the address produced
     * by ApiModule.url.
     */
    private boolean downloadFile(String url, File outputFile, long lastModified) throws IOException {
        url = normalizePath(url);

        URL httpUrl = new URL(ApiModule.url(url));
        HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();

        // The caller passes the cached copy's modification time or 0; 0 sends the epoch, so any
        // server copy counts as newer and the file is fetched.
        connection.setRequestProperty("If-Modified-Since", httpDateFormat.print(lastModified));

        Timber.d("Requesting file '%s' If-Modified-Since '%s'", url, httpDateFormat.print(lastModified));

        int responseCode = connection.getResponseCode();
        boolean result = true;

        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = connection.getInputStream();
            FileOutputStream outputStream = null;

            try {
                outputStream = new FileOutputStream(outputFile);
                byte[] buffer = new byte[4096];
                int bytesRead = -1;

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }

                inputStream.close();
            }

            Timber.d("File downloaded to %s. Code: %s", outputFile.getAbsolutePath(), responseCode);
        } else {
            Timber.d("No file to download. Server replied HTTP code: %s", responseCode);
            result = false;
        }

        connection.disconnect();

        return result;
    }

    private Map<String, String> findDependencies(String url1, File targetFile) throws IOException {
        Map<String, String> dependencies = new HashMap<>();

        String content = readFile(targetFile.getAbsolutePath());

        Matcher matcher = dependencyPattern.matcher(content);

        while (matcher.find()) {
            String dependency = matcher.group(1);

            dependency = resolveUrl(url1, dependency);

            Timber.d("Found dependency %s -> %s", matcher.group(1), dependency);
            dependencies.put(matcher.group(1), dependency);
        }

        return dependencies;
    }

    /**
     * Reads UTF-8 text line by line and rejoins it with the platform line separator, so the
     * original line endings are replaced and a separator follows the last line.
     */
    private String readFile(String path) throws IOException {
        path = normalizePath(path);

        BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), "UTF-8"));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;

        String ls = System.getProperty("line.separator");

        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }
        } finally {
            reader.close();
        }

        return stringBuilder.toString();
    }

    private void writeFile(String path, String content) throws IOException {
        path = normalizePath(path);
        Timber.d("Writing file %s", path);
        byte[] data = content.getBytes("UTF-8");

        FileOutputStream output = null;

        try {
            output = new FileOutputStream(path);
            int offset = 0;

            output.write(data, offset, data.length);
            output.flush();
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Deletes every ../ and ..\ substring, e.g. a/../b becomes a/b; other text is left untouched.
     */
    private String normalizePath(String path) {
        return path.replace("../", "").
                replace("..\\", "");
    }

    /**
     * Children go first because File.delete removes a directory only when it is empty; listFiles
     * gives null for a plain file, which ends the recursion.
     */
    private void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Compares canonical paths, which resolve .. segments and symlinks; the trailing separator
     * keeps a sibling such as /a/bc from passing as inside /a/b.
     */
    private boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Runs one page update off the main thread: it sets up temp paths, fetches the page, and only
     * if the page changed fetches its dependencies and swaps the folder into place.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            String url = params[0];

            url = normalizePath(url);

            File tempTargetDir = null;

            try {
                // The temp layout under the cache directory mirrors files/offline_cache. The page
                // file lands inside tempTargetDir when its path starts with a slash, so one rename
                // moves it together with its resources.
                File targetDir = new File(context.getFilesDir(), "offline_cache");
                File targetFile = new File(targetDir, getCacheFileName(url));
                File targetDependencyDir = new File(targetDir, getCacheDirName(url));

                File tempDir = new File(context.getCacheDir(), "offline_cache");

                if (tempDir.exists()) {
                    tempDir.delete();
                }

                tempDir.mkdirs();

                File tmpTargetFile = new File(tempDir, getCacheFileName(url));
                File tmpTargetFilePath = tmpTargetFile.getParentFile();

                tmpTargetFilePath.mkdirs();

                tempTargetDir = new File(tempDir, getCacheDirName(url));

                long lastUpdated = 0;

                if (targetFile.exists()) {
                    lastUpdated = targetFile.lastModified();
                }

                // When the server reports no change, nothing is rewritten and the current cached
                // folder stays as it is.
                boolean downloadSucceeded = downloadFile(url, tmpTargetFile, lastUpdated);

                if (downloadSucceeded) {
                    downloadDependencies(url, targetDir, targetDependencyDir, tmpTargetFile, tmpTargetFilePath, tempTargetDir);
                } else {
                    Timber.d("Main file not updated, skipping whole update");
                }
            } catch (SecurityException | IOException ex) {
                Timber.e(ex, "Error updating the website");
            } finally {
                try {
                    // Clean up temp directory
                    if (tempTargetDir != null && tempTargetDir.exists()) {
                        tempTargetDir.delete();
                    }
                } catch (SecurityException ex) {
                    Timber.e(ex, "Error deleting temp dir!");
                }
            }

            return null;
        }

        /**
         * Here targetFile and targetFilePath are the temp page and its folder. Resources are saved
         * beside the temp page, the page text is rewritten to reach them, and the temp folder then
         * replaces targetDependencyDir.
         */
        private void downloadDependencies(String url, File targetDir, File targetDependencyDir, File targetFile, File targetFilePath, File tempTargetDir) throws IOException {
            url = normalizePath(url);

            Map<String, String> dependencies = findDependencies(url, targetFile);

            String content = readFile(targetFile.getAbsolutePath());

            for (Map.Entry<String, String> entry : dependencies.entrySet()) {
                Uri dependencyUri = Uri.parse(entry.getValue());
                // A resource is placed at its own URL path below the page's folder: with page
                // hH/app/index.html and css/s.css resolved to path /app/css/s.css, the file
                // becomes hH/app/app/css/s.css.
                File tmpTargetDependency = new File(targetFilePath, dependencyUri.getPath());

                if (!isInsideDir(targetFilePath, tmpTargetDependency)) {
                    Timber.e("Dependency %s resolves outside of the cache directory, skipping", entry.getValue());
                    continue;
                }

                tmpTargetDependency.getParentFile().mkdirs();

                downloadFile(entry.getValue(), tmpTargetDependency, 0);

                // String.replace swaps every occurrence of the raw attribute text for the path
                // without its leading slash, which from hH/app/index.html resolves to
                // hH/app/app/css/s.css, the file just written.
                content = content.replace(entry.getKey(), dependencyUri.getPath().substring(1));
            }

            writeFile(targetFile.getAbsolutePath(), content);

            // Move temp dir to target dir
            if (targetDependencyDir.exists()) {
                // The old folder and its contents are removed so the rename below can take its
                // place.
                deleteRecursively(targetDependencyDir);
            }

            targetDir.mkdirs();

            // renameTo is evaluated as a log argument, so this line also performs the move; its
            // boolean result is only logged.
            Timber.d("Move temp dir '%s' to cache '%s' -> %s", tempTargetDir, targetDependencyDir, tempTargetDir.renameTo(targetDependencyDir));
        }
    }
}
