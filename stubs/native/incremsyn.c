/*
 * Stand-in of the JNI library IncremSynLibrary, which the tree lacks: IncreSynUtils.synth(oldApk,
 * newApk, patch) builds newApk from oldApk and a patch in bsdiff's format (BSDIFF40: a 32-byte header
 * with the lengths of the bzip2 control and diff blocks and the new size, then the control, diff and
 * extra blocks). Returns 0 on success, -1 when a file cannot be read or written, -2 on a bad patch.
 */
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *slurp(const char *path, long *size)
{
    FILE *f = fopen(path, "rb");
    char *data = NULL;
    if (f != NULL && fseek(f, 0, SEEK_END) == 0 && (*size = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0
            && (data = malloc(*size + 1)) != NULL && fread(data, 1, *size, f) != (size_t) *size) {
        free(data);
        data = NULL;
    }
    if (f != NULL) {
        fclose(f);
    }
    return data;
}

/* bsdiff's 8-byte numbers: little-endian magnitude, sign in the top bit of the last byte. */
static long long offtin(const unsigned char *b)
{
    long long y = b[7] & 0x7f;
    for (int i = 6; i >= 0; i--) {
        y = y * 256 + b[i];
    }
    return (b[7] & 0x80) ? -y : y;
}

/* Reads exactly n bytes from a bzip2 block; 0 when the block ends early or is damaged. */
static int bzread(bz_stream *s, char *out, long long n)
{
    s->next_out = out;
    while (n > 0) {
        unsigned int chunk = n > 0x40000000 ? 0x40000000 : (unsigned int) n;
        s->avail_out = chunk;
        int rc = BZ2_bzDecompress(s);
        n -= chunk - s->avail_out;
        if (n > 0 && (rc != BZ_OK || (s->avail_out == chunk && s->avail_in == 0))) {
            return 0;
        }
    }
    return 1;
}

static int patch(const char *oldPath, const char *newPath, const char *patchPath)
{
    long oldSize = 0, patchSize = 0;
    char *old = slurp(oldPath, &oldSize), *p = slurp(patchPath, &patchSize), *out = NULL;
    bz_stream s[3];
    int opened = 0, rc = -2;
    if (old == NULL || p == NULL) {
        rc = -1;
        goto done;
    }
    if (patchSize < 32 || memcmp(p, "BSDIFF40", 8) != 0) {
        goto done;
    }
    long long ctrlLen = offtin((unsigned char *) p + 8), diffLen = offtin((unsigned char *) p + 16);
    long long newSize = offtin((unsigned char *) p + 24);
    if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patchSize
            || (out = malloc(newSize + 1)) == NULL) {
        goto done;
    }
    long long start[3] = {32, 32 + ctrlLen, 32 + ctrlLen + diffLen};
    long long end[3] = {32 + ctrlLen, 32 + ctrlLen + diffLen, patchSize};
    for (; opened < 3; opened++) {
        memset(&s[opened], 0, sizeof s[opened]);
        if (BZ2_bzDecompressInit(&s[opened], 0, 0) != BZ_OK) {
            goto done;
        }
        s[opened].next_in = p + start[opened];
        s[opened].avail_in = (unsigned int) (end[opened] - start[opened]);
    }
    long long newPos = 0, oldPos = 0;
    while (newPos < newSize) {
        unsigned char ctrl[24];
        if (!bzread(&s[0], (char *) ctrl, 24)) {
            goto done;
        }
        long long add = offtin(ctrl), copy = offtin(ctrl + 8), seek = offtin(ctrl + 16);
        /* add bytes: the diff block's bytes plus the old file's at oldPos */
        if (add < 0 || add > newSize - newPos || !bzread(&s[1], out + newPos, add)) {
            goto done;
        }
        for (long long i = 0; i < add; i++) {
            if (oldPos + i >= 0 && oldPos + i < oldSize) {
                out[newPos + i] += old[oldPos + i];
            }
        }
        newPos += add;
        oldPos += add;
        /* copy bytes: taken as they stand from the extra block */
        if (copy < 0 || copy > newSize - newPos || !bzread(&s[2], out + newPos, copy)) {
            goto done;
        }
        newPos += copy;
        oldPos += seek;
    }
    FILE *f = fopen(newPath, "wb");
    rc = f != NULL && fwrite(out, 1, newSize, f) == (size_t) newSize ? 0 : -1;
    if (f != NULL && fclose(f) != 0) {
        rc = -1;
    }
done:
    while (opened > 0) {
        BZ2_bzDecompressEnd(&s[--opened]);
    }
    free(old);
    free(p);
    free(out);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_talletia_traffic_incresyn_lib_IncreSynUtils_synth(JNIEnv *env, jclass cls,
        jstring oldApk, jstring newApk, jstring patchFile)
{
    if (oldApk == NULL || newApk == NULL || patchFile == NULL) {
        return -1;
    }
    const char *o = (*env)->GetStringUTFChars(env, oldApk, NULL);
    const char *n = (*env)->GetStringUTFChars(env, newApk, NULL);
    const char *p = (*env)->GetStringUTFChars(env, patchFile, NULL);
    int rc = patch(o, n, p);
    (*env)->ReleaseStringUTFChars(env, oldApk, o);
    (*env)->ReleaseStringUTFChars(env, newApk, n);
    (*env)->ReleaseStringUTFChars(env, patchFile, p);
    return rc;
}
